// Stand-in for the authoring tool's model: the stand-ins' own type for a configuration's module description.
package autosar21.ecucdescription;

import autosar21.ecucparameterdef.ModuleDef;

public class ModuleDescription {

    private ModuleDef vendorSpecificModuleDef;

    public ModuleDef getVendorSpecificModuleDef() {
        return vendorSpecificModuleDef;
    }

    public void setVendorSpecificModuleDef(ModuleDef vendorSpecificModuleDef) {
        this.vendorSpecificModuleDef = vendorSpecificModuleDef;
    }
}
