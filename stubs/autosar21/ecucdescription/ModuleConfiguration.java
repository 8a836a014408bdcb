// Stand-in for the authoring tool's ModuleConfiguration.
package autosar21.ecucdescription;

import autosar21.genericstructure.infrastructure.PackageableElement;

import java.util.List;

public class ModuleConfiguration extends PackageableElement {

    private ModuleDescription moduleDescription;
    private final List<Container> containers = ownedList();

    public ModuleDescription getModuleDescription() {
        return moduleDescription;
    }

    public void setModuleDescription(ModuleDescription moduleDescription) {
        this.moduleDescription = moduleDescription;
    }

    public List<Container> getContainers() {
        return containers;
    }
}
