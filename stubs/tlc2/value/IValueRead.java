// Stand-in for the TLA+ tools' type of this name (tla2tools is served by no registry); not the real one.
package tlc2.value;

import java.util.Map;

public interface IValueRead
{
	IValue createFrom(IValueInputStream ins);

	IValue createFrom(ValueInputStream vstrm, Map vmap);

	IValueRead empty();
}
