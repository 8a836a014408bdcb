// Stand-in for the authoring tool's BooleanParamDef.
package autosar21.ecucparameterdef;

public class BooleanParamDef extends ConfigParameter {
}
