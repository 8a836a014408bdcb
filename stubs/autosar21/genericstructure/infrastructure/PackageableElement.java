// Stand-in for the authoring tool's PackageableElement.
package autosar21.genericstructure.infrastructure;

public abstract class PackageableElement extends Identifiable {
}
