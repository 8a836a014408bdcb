// Stand-in for the authoring tool's ARPackage.
package autosar21.genericstructure.infrastructure.autosar;

import autosar21.genericstructure.infrastructure.Identifiable;
import autosar21.genericstructure.infrastructure.PackageableElement;

import java.util.List;

public class ARPackage extends Identifiable {

    private final List<PackageableElement> elements = ownedList();
    private final List<ARPackage> subPackages = ownedList();

    public List<PackageableElement> getElements() {
        return elements;
    }

    public List<ARPackage> getSubPackages() {
        return subPackages;
    }
}
