// Stand-in for the authoring tool's ParamConfContainerDef.
package autosar21.ecucparameterdef;

import java.util.List;

public class ParamConfContainerDef extends ContainerDef {

    private final List<ConfigParameter> parameters = ownedList();
    private final List<ConfigReference> references = ownedList();
    private final List<ContainerDef> subContainers = ownedList();

    public List<ConfigParameter> getParameters() {
        return parameters;
    }

    public List<ConfigReference> getReferences() {
        return references;
    }

    public List<ContainerDef> getSubContainers() {
        return subContainers;
    }
}
