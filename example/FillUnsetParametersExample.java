/*
 * Runs the fill action once, the way the host would, on a small model built in memory. buildModel
 * makes a module definition and two configurations: one is partly filled and linked to that
 * definition, and the other is bare. find picks the selected element by its short name. main then
 * calls initialize, prints the label, asks isActivable, runs the action only when it is offered,
 * and always calls release last. The tests reuse buildModel and the named, def and param helpers,
 * so changing the model's shape changes the counts those tests expect.
 */
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.Definition;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.genericstructure.infrastructure.Identifiable;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.util.Autosar21Factory;

import com.geensys.ecl.pluglet.scripting.context.ActionScriptContext;

import java.util.List;

/**
 * Does the host's part: builds a small model, selects the element whose short name is the first
 * argument (the AUTOSAR root for "AUTOSAR" or none), offers the action on it and runs it.
 */
public class FillUnsetParametersExample {

    private static final Autosar21Factory FACTORY = Autosar21Factory.eINSTANCE;

    public static void main(String[] args) {
        AUTOSAR root = buildModel();
        // With no argument the whole model is selected; otherwise the argument is the short name
        // of the element to select.
        String name = args.length == 0 ? "AUTOSAR" : args[0];
        // Only the exact text "AUTOSAR" selects the root, so a package with that name can never be
        // chosen. A name that find does not match gives a context whose selection is null.
        ActionScriptContext sc = new ActionScriptContext(name.equals("AUTOSAR") ? root : find(root.getTopLevelPackages(), name));
        FillUnsetParameters action = new FillUnsetParameters();
        // initialize has to come before getLabel, because initialize is what sets the label
        // printed on the next line.
        action.initialize(sc);
        System.out.println(sc.getLabel());
        // The tests show the action is declined for a package or a container and offered for the
        // root or for any module configuration.
        if (action.isActivable(sc))
            action.run(sc);
        else
            System.out.println("The action is not offered for " + name);
        // release is called whether or not the action ran.
        action.release(sc);
    }

    /**
     * Package "Defs" with the module definition "Can"; package "Config" whose sub-package "Ecu"
     * holds "CanConfig", described by "Can" and holding one container, and "DioConfig", with no
     * module description.
     */
    static AUTOSAR buildModel() {
        // CanGeneral must occur once. Its five parameters keep the lower multiplicity "1" because
        // param does not set one, and CanTimeBase has no default value.
        ParamConfContainerDef general = def(FACTORY.createParamConfContainerDef(), "CanGeneral", "1");
        general.getParameters().add(param(FACTORY.createBooleanParamDef(), "CanDevErrorDetect", "true"));
        IntegerParamDef timeoutDef = param(FACTORY.createIntegerParamDef(), "CanTimeout", "500");
        general.getParameters().add(timeoutDef);
        general.getParameters().add(param(FACTORY.createFloatParamDef(), "CanTimeBase", null));
        general.getParameters().add(param(FACTORY.createEnumerationParamDef(), "CanMode", "CAN_MODE_A"));
        general.getParameters().add(param(FACTORY.createStringParamDef(), "CanVendor", "ACME"));
        // CanController has lower multiplicity "2" and CanConfig holds none, so a run on the root
        // adds CanController and CanController_2.
        ParamConfContainerDef controller = def(FACTORY.createParamConfContainerDef(), "CanController", "2");
        // These four definitions cover each reference kind; two are required and two are optional.
        controller.getReferences().add(def(FACTORY.createReferenceDef(), "CanCpuClockRef", "1"));
        controller.getReferences().add(def(FACTORY.createInstanceReferenceDef(), "CanPortRef", "0"));
        controller.getReferences().add(def(FACTORY.createForeignReferenceDef(), "CanSignalRef", "1"));
        controller.getReferences().add(def(FACTORY.createChoiceReferenceDef(), "CanWakeupRef", "0"));
        controller.getSubContainers().add(def(FACTORY.createParamConfContainerDef(), "CanFilter", "0"));
        ModuleDef can = named(FACTORY.createModuleDef(), "Can");
        can.getContainers().add(general);
        can.getContainers().add(controller);
        // This definition is optional, so no CanHardwareObject is created in CanConfig.
        can.getContainers().add(def(FACTORY.createParamConfContainerDef(), "CanHardwareObject", "0"));

        // This is the only container CanConfig starts with: a CanGeneral holding just CanTimeout,
        // so a run adds the other four parameter values, for five in all.
        Container existing = named(FACTORY.createContainer(), "CanGeneral");
        existing.setUuid("DCE:existing");
        existing.setDefinition(general);
        IntegerValue timeout = FACTORY.createIntegerValue();
        timeout.setDefinition(timeoutDef);
        // The value is 1000, not the default 500, so a run shows whether an existing value is
        // kept.
        timeout.setValue("1000");
        existing.getParameterValues().add(timeout);
        ModuleConfiguration canConfig = named(FACTORY.createModuleConfiguration(), "CanConfig");
        // The module description is the only link from CanConfig to the Can definition; DioConfig
        // gets no description.
        canConfig.setModuleDescription(FACTORY.createModuleDescription());
        canConfig.getModuleDescription().setVendorSpecificModuleDef(can);
        canConfig.getContainers().add(existing);

        ARPackage defs = named(FACTORY.createARPackage(), "Defs");
        defs.getElements().add(can);
        ARPackage ecu = named(FACTORY.createARPackage(), "Ecu");
        ecu.getElements().add(canConfig);
        ecu.getElements().add(named(FACTORY.createModuleConfiguration(), "DioConfig"));
        ARPackage config = named(FACTORY.createARPackage(), "Config");
        config.getSubPackages().add(ecu);
        // Definitions and configurations sit in separate packages, with CanConfig one level deeper
        // under Ecu, so selecting it by name relies on find's recursion.
        AUTOSAR root = FACTORY.createAUTOSAR();
        root.getTopLevelPackages().add(defs);
        root.getTopLevelPackages().add(config);
        return root;
    }

    /** The package or package element with that short name, at any depth; null when there is none. */
    static Identifiable find(List<ARPackage> packages, String shortName) {
        // The search is depth first in list order: a package's own name, then its direct elements,
        // then its sub-packages. The first match in that order wins over any later element with
        // the same name.
        for (ARPackage p : packages) {
            if (p.getShortName().equals(shortName))
                return p;
            // Elements are compared by short name only; containers inside a configuration are
            // never searched.
            for (PackageableElement pe : p.getElements()) {
                if (pe.getShortName().equals(shortName))
                    return pe;
            }
            Identifiable found = find(p.getSubPackages(), shortName);
            if (found != null)
                return found;
        }
        // Reached when neither these packages nor anything below them matched.
        return null;
    }

    /**
     * Sets the short name and returns the same object with its type kept, so the call can wrap a
     * factory call inline.
     */
    static <T extends Identifiable> T named(T element, String shortName) {
        element.setShortName(shortName);
        return element;
    }

    static <T extends Definition> T def(T definition, String shortName, String lowerMultiplicity) {
        definition.setLowerMultiplicity(lowerMultiplicity);
        return named(definition, shortName);
    }

    /**
     * Lower multiplicity is left unset here, so a parameter built this way keeps Definition's "1".
     */
    static <T extends ConfigParameter> T param(T parameter, String shortName, String defaultValue) {
        parameter.setDefaultValue(defaultValue);
        return named(parameter, shortName);
    }
}
