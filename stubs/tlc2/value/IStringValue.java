// Stand-in for the TLA+ tools' type of this name (tla2tools is served by no registry); not the real one.
package tlc2.value;

import util.UniqueString;

public interface IStringValue
{
	UniqueString getUniqueString();
}
