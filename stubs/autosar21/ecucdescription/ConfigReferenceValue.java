// Stand-in for the authoring tool's ConfigReferenceValue.
package autosar21.ecucdescription;

import autosar21.ecucparameterdef.ConfigReference;
import autosar21.genericstructure.infrastructure.Identifiable;

public abstract class ConfigReferenceValue extends Identifiable {

    private ConfigReference definition;

    public ConfigReference getDefinition() {
        return definition;
    }

    public void setDefinition(ConfigReference definition) {
        this.definition = definition;
    }
}
