// Stand-in for the authoring tool's ChoiceReferenceDef.
package autosar21.ecucparameterdef;

public class ChoiceReferenceDef extends ConfigReference {
}
