// Stand-in for the authoring tool's ParameterValue.
package autosar21.ecucdescription;

import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.genericstructure.infrastructure.Identifiable;

public abstract class ParameterValue extends Identifiable {

    private ConfigParameter definition;
    /** Held as text, as the model files hold it; null while unset. */
    private String value;

    public ConfigParameter getDefinition() {
        return definition;
    }

    public void setDefinition(ConfigParameter definition) {
        this.definition = definition;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
