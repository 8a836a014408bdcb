// Stand-in for the authoring tool's model: the stand-ins' own base class for named elements.
package autosar21.genericstructure.infrastructure;

import java.util.ArrayList;
import java.util.List;

public abstract class Identifiable {

    private String shortName;
    private String uuid;
    private Identifiable parent;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Identifiable getParent() {
        return parent;
    }

    /**
     * A list that owns what is added to it: each element added gets this element as its parent.
     */
    protected <T extends Identifiable> List<T> ownedList() {
        return new ArrayList<T>() {
            public boolean add(T child) {
                ((Identifiable) child).parent = Identifiable.this;
                return super.add(child);
            }
        };
    }
}
