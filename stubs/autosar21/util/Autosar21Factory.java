// Stand-in for the authoring tool's Autosar21Factory: creates the stand-in model's elements.
package autosar21.util;

import autosar21.ecucdescription.*;
import autosar21.ecucparameterdef.*;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;

public class Autosar21Factory {

    public static final Autosar21Factory eINSTANCE = new Autosar21Factory();

    public AUTOSAR createAUTOSAR() {
        return new AUTOSAR();
    }

    public ARPackage createARPackage() {
        return new ARPackage();
    }

    public ModuleDef createModuleDef() {
        return new ModuleDef();
    }

    public ParamConfContainerDef createParamConfContainerDef() {
        return new ParamConfContainerDef();
    }

    public BooleanParamDef createBooleanParamDef() {
        return new BooleanParamDef();
    }

    public IntegerParamDef createIntegerParamDef() {
        return new IntegerParamDef();
    }

    public FloatParamDef createFloatParamDef() {
        return new FloatParamDef();
    }

    public EnumerationParamDef createEnumerationParamDef() {
        return new EnumerationParamDef();
    }

    public StringParamDef createStringParamDef() {
        return new StringParamDef();
    }

    public ReferenceDef createReferenceDef() {
        return new ReferenceDef();
    }

    public InstanceReferenceDef createInstanceReferenceDef() {
        return new InstanceReferenceDef();
    }

    public ForeignReferenceDef createForeignReferenceDef() {
        return new ForeignReferenceDef();
    }

    public ChoiceReferenceDef createChoiceReferenceDef() {
        return new ChoiceReferenceDef();
    }

    public ModuleConfiguration createModuleConfiguration() {
        return new ModuleConfiguration();
    }

    public ModuleDescription createModuleDescription() {
        return new ModuleDescription();
    }

    public Container createContainer() {
        return new Container();
    }

    public BooleanValue createBooleanValue() {
        return new BooleanValue();
    }

    public IntegerValue createIntegerValue() {
        return new IntegerValue();
    }

    public FloatValue createFloatValue() {
        return new FloatValue();
    }

    public EnumerationValue createEnumerationValue() {
        return new EnumerationValue();
    }

    public StringValue createStringValue() {
        return new StringValue();
    }

    public ReferenceValue createReferenceValue() {
        return new ReferenceValue();
    }

    public InstanceReferenceValue createInstanceReferenceValue() {
        return new InstanceReferenceValue();
    }
}
