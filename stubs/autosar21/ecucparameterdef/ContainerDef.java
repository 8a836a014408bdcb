// Stand-in for the authoring tool's ContainerDef.
package autosar21.ecucparameterdef;

public abstract class ContainerDef extends Definition {
}
