// Stand-in for the authoring tool's ModuleDef.
package autosar21.ecucparameterdef;

import autosar21.genericstructure.infrastructure.PackageableElement;

import java.util.List;

public class ModuleDef extends PackageableElement {

    private final List<ContainerDef> containers = ownedList();

    public List<ContainerDef> getContainers() {
        return containers;
    }
}
