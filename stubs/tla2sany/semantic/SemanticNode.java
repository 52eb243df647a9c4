// Stand-in for the TLA+ tools' type of this name (tla2tools is served by no registry); not the real one.
package tla2sany.semantic;

public abstract class SemanticNode
{
}
