// Stand-in for the TLA+ tools' type of this name (tla2tools is served by no registry); not the real one.
package tlc2.tool;

public abstract class TLCState
{
}
