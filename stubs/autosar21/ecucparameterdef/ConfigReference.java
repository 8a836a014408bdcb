// Stand-in for the authoring tool's ConfigReference.
package autosar21.ecucparameterdef;

public abstract class ConfigReference extends Definition {
}
