// Stand-in for the authoring tool's StringParamDef.
package autosar21.ecucparameterdef;

public class StringParamDef extends ConfigParameter {
}
