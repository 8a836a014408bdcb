/*
 * Checks the fill action by driving it exactly as the host does and then inspecting the containers
 * and values it leaves behind. Most tests build a definition tree and hand it to fill, which links
 * the scratch configuration to the scratch module and runs the action. The results are then
 * compared as short-name strings produced by names. The other tests use the example's Can model
 * and select a configuration by short name. Together the tests fix when the action is offered, how
 * many containers and values it adds, how new containers are named, and which existing elements it
 * leaves unchanged.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.util.Autosar21Factory;

import com.geensys.ecl.pluglet.scripting.context.ActionScriptContext;

import java.util.List;

import org.junit.Test;

public class FillUnsetParametersTest {

    private static final Autosar21Factory F = Autosar21Factory.eINSTANCE;

    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh model and no
     * test's changes reach another.
     */
    private final AUTOSAR model = FillUnsetParametersExample.buildModel();
    /**
     * A scratch module and configuration that sit in no package. fill links them through a new
     * module description, so module's full name is just "/M".
     */
    private final ModuleDef module = FillUnsetParametersExample.named(F.createModuleDef(), "M");
    private final ModuleConfiguration config = FillUnsetParametersExample.named(F.createModuleConfiguration(), "MC");

    /** Drives the action as the host does: a context on the selection, initialize, isActivable, run. */
    private static boolean offerAndRun(Object selection) {
        ActionScriptContext sc = new ActionScriptContext(selection);
        FillUnsetParameters action = new FillUnsetParameters();
        action.initialize(sc);
        // run happens only when the action is offered, but release is always called.
        boolean offered = action.isActivable(sc);
        if (offered)
            action.run(sc);
        action.release(sc);
        return offered;
    }

    private ModuleConfiguration select(String shortName) {
        // The cast fails if the name matches a package instead of a configuration.
        return (ModuleConfiguration) FillUnsetParametersExample.find(model.getTopLevelPackages(), shortName);
    }

    /** Runs the action on config, described by module, after adding definition to module. */
    private void fill(ContainerDef definition) {
        // Definitions a test already added to module stay in place, so this one is appended after
        // them.
        module.getContainers().add(definition);
        config.setModuleDescription(F.createModuleDescription());
        config.getModuleDescription().setVendorSpecificModuleDef(module);
        // Every test that uses fill needs the action to be offered on a module configuration.
        assertTrue(offerAndRun(config));
    }

    private static ParamConfContainerDef containerDef(String shortName, String lower) {
        return FillUnsetParametersExample.def(F.createParamConfContainerDef(), shortName, lower);
    }

    private static Container container(ContainerDef definition, String shortName) {
        Container c = FillUnsetParametersExample.named(F.createContainer(), shortName);
        c.setDefinition(definition);
        return c;
    }

    private static String names(List<Container> containers) {
        StringBuilder names = new StringBuilder();
        for (Container c : containers)
            names.append(c.getShortName()).append(' ');
        // The short names are joined by single spaces in list order, for example "X X_2 X_3"; trim
        // drops the trailing space.
        return names.toString().trim();
    }

    @Test
    public void initializeLabelsTheAction() {
        ActionScriptContext sc = new ActionScriptContext(model);
        new FillUnsetParameters().initialize(sc);
        // The label is set by initialize alone, before isActivable or run is called.
        assertEquals("Fill unset parameters", sc.getLabel());
    }

    @Test
    public void offeredOnlyForTheRootOrAModuleConfiguration() {
        ARPackage defs = model.getTopLevelPackages().get(0);
        // A package is declined, and so is a container inside a configuration. DioConfig is
        // offered even though it has no module description.
        assertFalse(offerAndRun(defs));
        assertFalse(offerAndRun(select("CanConfig").getContainers().get(0)));
        assertTrue(offerAndRun(select("DioConfig")));
    }

    @Test
    public void runOnTheRootFillsConfigurationsInSubPackages() {
        // CanGeneral already exists and CanController needs two, so two are added, the second
        // suffixed _2. The optional CanHardwareObject is not added.
        assertTrue(offerAndRun(model));
        assertEquals("CanGeneral CanController CanController_2", names(select("CanConfig").getContainers()));
        // CanGeneral held only CanTimeout; adding the four missing parameter values brings it to
        // 5.
        assertEquals(5, select("CanConfig").getContainers().get(0).getParameterValues().size());
        // DioConfig has no module description, so nothing is added to it even in a run on the
        // root.
        assertTrue(select("DioConfig").getContainers().isEmpty());
    }

    @Test
    public void runOnOneConfigurationFillsItAlone() {
        ModuleConfiguration dio = select("DioConfig");
        assertTrue(offerAndRun(dio));
        // A description that names no module definition is still offered, and the run still adds
        // nothing.
        dio.setModuleDescription(F.createModuleDescription());
        assertTrue(offerAndRun(dio));
        assertTrue(dio.getContainers().isEmpty());
        // DioConfig now shares CanConfig's description object. Running on CanConfig still adds its
        // three containers only there and leaves DioConfig empty.
        dio.setModuleDescription(select("CanConfig").getModuleDescription());
        assertTrue(offerAndRun(select("CanConfig")));
        assertEquals(3, select("CanConfig").getContainers().size());
        assertTrue(dio.getContainers().isEmpty());
    }

    @Test
    public void addsOnlyTheShortfallAndNumbersNewContainers() {
        // Three X are needed and one exists, so two are added. P needs two values and the existing
        // X holds one.
        ParamConfContainerDef x = containerDef("X", "3");
        ConfigParameter p = FillUnsetParametersExample.def(F.createIntegerParamDef(), "P", "2");
        x.getParameters().add(p);
        Container existing = container(x, "X");
        IntegerValue value = F.createIntegerValue();
        value.setDefinition(p);
        value.setValue("7");
        existing.getParameterValues().add(value);
        config.getContainers().add(existing);
        fill(x);
        // New containers take the definition's short name, with suffixes starting at _2.
        assertEquals("X X_2 X_3", names(config.getContainers()));
        // The existing container keeps its first place and is not given a uuid.
        assertSame(existing, config.getContainers().get(0));
        assertNull(existing.getUuid());
        assertEquals(2, existing.getParameterValues().size());
        // The existing value "7" stays first; the added value comes after it.
        assertEquals("7", existing.getParameterValues().get(0).getValue());
        String uuid = config.getContainers().get(1).getUuid();
        // Each new container gets its own uuid, and each uuid starts with "DCE:".
        assertTrue(uuid.startsWith("DCE:") && !uuid.equals(config.getContainers().get(2).getUuid()));
        // A second run finds nothing missing, so it adds nothing.
        offerAndRun(config);
        assertEquals(3, config.getContainers().size());
    }

    @Test
    public void newContainerGetsOptionalValuesAndSubContainers() {
        ParamConfContainerDef x = containerDef("X", "1");
        x.getParameters().add(FillUnsetParametersExample.def(F.createBooleanParamDef(), "P", "0"));
        x.getReferences().add(FillUnsetParametersExample.def(F.createReferenceDef(), "R", "0"));
        x.getSubContainers().add(containerDef("Optional", "0"));
        ParamConfContainerDef pair = containerDef("Pair", "2");
        pair.getParameters().add(FillUnsetParametersExample.def(F.createStringParamDef(), "S", "2"));
        x.getSubContainers().add(pair);
        // Inside a newly created container, even optional items are filled. P and R have lower
        // multiplicity "0" but get one value each, and Optional gets one sub-container.
        fill(x);
        Container created = config.getContainers().get(0);
        assertEquals(1, created.getParameterValues().size());
        assertEquals(1, created.getReferenceValues().size());
        // Pair needs two, so Pair and Pair_2 follow Optional. Pair_2 gets the two S values its
        // definition requires.
        assertEquals("Optional Pair Pair_2", names(created.getSubContainers()));
        assertEquals(2, created.getSubContainers().get(2).getParameterValues().size());
    }

    @Test
    public void eachParameterKindGetsItsValueAndDefault() {
        // Defines one parameter of each kind with a default, plus a second string parameter whose
        // default is null.
        ParamConfContainerDef x = containerDef("X", "1");
        x.getParameters().add(FillUnsetParametersExample.param(F.createBooleanParamDef(), "B", "true"));
        x.getParameters().add(FillUnsetParametersExample.param(F.createIntegerParamDef(), "I", "500"));
        x.getParameters().add(FillUnsetParametersExample.param(F.createFloatParamDef(), "F", "0.5"));
        x.getParameters().add(FillUnsetParametersExample.param(F.createEnumerationParamDef(), "E", "CAN_MODE_A"));
        x.getParameters().add(FillUnsetParametersExample.param(F.createStringParamDef(), "S", "ACME"));
        x.getParameters().add(FillUnsetParametersExample.param(F.createStringParamDef(), "None", null));
        fill(x);
        List<ParameterValue> values = config.getContainers().get(0).getParameterValues();
        // The expected value classes follow the definitions' order; both string parameters give
        // StringValue.
        Class<?>[] kinds = {BooleanValue.class, IntegerValue.class, FloatValue.class, EnumerationValue.class, StringValue.class, StringValue.class};
        for (int i = 0; i < kinds.length; i++) {
            assertSame(kinds[i], values.get(i).getClass());
            assertSame(x.getParameters().get(i), values.get(i).getDefinition());
            // Each value holds its definition's default text, and the null default gives a null
            // value.
            assertEquals(x.getParameters().get(i).getDefaultValue(), values.get(i).getValue());
        }
    }

    @Test
    public void eachReferenceKindGetsItsValue() {
        ParamConfContainerDef x = containerDef("X", "1");
        // These reference definitions have no short name and the default lower multiplicity "1",
        // yet each still gets a value.
        x.getReferences().add(F.createReferenceDef());
        x.getReferences().add(F.createInstanceReferenceDef());
        x.getReferences().add(F.createForeignReferenceDef());
        x.getReferences().add(F.createChoiceReferenceDef());
        fill(x);
        // Only the instance reference gets an InstanceReferenceValue; plain, foreign and choice
        // references all get a ReferenceValue.
        Class<?>[] kinds = {ReferenceValue.class, InstanceReferenceValue.class, ReferenceValue.class, ReferenceValue.class};
        for (int i = 0; i < kinds.length; i++) {
            assertSame(kinds[i], config.getContainers().get(0).getReferenceValues().get(i).getClass());
            assertSame(x.getReferences().get(i), config.getContainers().get(0).getReferenceValues().get(i).getDefinition());
        }
    }

    @Test
    public void existingElementsAreMatchedByFullyQualifiedName() {
        ParamConfContainerDef x = containerDef("X", "1");
        ParamConfContainerDef y = containerDef("Y", "1");
        // x and otherX share the short name X but sit at different depths: /M/X and /M/Y/X once
        // added to module.
        ParamConfContainerDef otherX = containerDef("X", "0");
        y.getSubContainers().add(otherX);
        module.getContainers().add(y);
        // Renamed is defined by x even though its name differs, while the existing container named
        // X is defined by the nested otherX.
        config.getContainers().add(container(x, "Renamed"));
        config.getContainers().add(container(otherX, "X"));
        fill(x);
        // Renamed already counts as the one X needed, so no X is added. Y is appended after the
        // existing containers, and both existing containers keep their places.
        assertEquals("Renamed X Y", names(config.getContainers()));
    }

    @Test
    public void existingContainersAndTheirSubContainersAreCompleted() {
        // Sub and Inner hang below an existing X. The float parameter and instance reference
        // definitions have no short name and default to lower multiplicity "1".
        ParamConfContainerDef x = containerDef("X", "1");
        ParamConfContainerDef sub = containerDef("Sub", "1");
        ParamConfContainerDef inner = containerDef("Inner", "2");
        sub.getParameters().add(F.createFloatParamDef());
        sub.getReferences().add(F.createInstanceReferenceDef());
        sub.getSubContainers().add(inner);
        x.getSubContainers().add(sub);
        Container existingSub = container(sub, "Sub");
        Container existing = container(x, "X");
        existing.getSubContainers().add(existingSub);
        config.getContainers().add(existing);
        fill(x);
        // The existing Sub satisfies its lower multiplicity of 1, so no second Sub is added.
        assertEquals("Sub", names(existing.getSubContainers()));
        assertEquals(1, existingSub.getParameterValues().size());
        assertEquals(1, existingSub.getReferenceValues().size());
        // The existing Sub still gets its missing parameter and reference values and gets Inner
        // and Inner_2 beneath it, so completion reaches nested existing containers.
        assertEquals("Inner Inner_2", names(existingSub.getSubContainers()));
    }

    @Test
    public void otherContainerDefinitionKindsAreSkipped() {
        // An anonymous ContainerDef that is not a ParamConfContainerDef; its lower multiplicity
        // stays "1".
        ContainerDef choice = new ContainerDef() {
        };
        fill(choice);
        // Even though its lower multiplicity is "1", no container is created for it.
        assertTrue(config.getContainers().isEmpty());
    }
}
