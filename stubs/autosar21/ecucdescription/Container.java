// Stand-in for the authoring tool's Container.
package autosar21.ecucdescription;

import autosar21.ecucparameterdef.ContainerDef;
import autosar21.genericstructure.infrastructure.Identifiable;

import java.util.List;

public class Container extends Identifiable {

    private ContainerDef definition;
    private final List<Container> subContainers = ownedList();
    private final List<ParameterValue> parameterValues = ownedList();
    private final List<ConfigReferenceValue> referenceValues = ownedList();

    public ContainerDef getDefinition() {
        return definition;
    }

    public void setDefinition(ContainerDef definition) {
        this.definition = definition;
    }

    public List<Container> getSubContainers() {
        return subContainers;
    }

    public List<ParameterValue> getParameterValues() {
        return parameterValues;
    }

    public List<ConfigReferenceValue> getReferenceValues() {
        return referenceValues;
    }
}
