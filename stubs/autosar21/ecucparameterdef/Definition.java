// Stand-in for the authoring tool's model: the stand-ins' own base class for definitions with a lower multiplicity.
package autosar21.ecucparameterdef;

import autosar21.genericstructure.infrastructure.Identifiable;

public abstract class Definition extends Identifiable {

    /** Held as text, as the model files hold it ("0", "3"). */
    private String lowerMultiplicity = "1";

    public String getLowerMultiplicity() {
        return lowerMultiplicity;
    }

    public void setLowerMultiplicity(String lowerMultiplicity) {
        this.lowerMultiplicity = lowerMultiplicity;
    }
}
