// Stand-in for the TLA+ tools' type of this name (tla2tools is served by no registry); not the real one.
package tlc2.value;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ValueInputStream implements IValueInputStream
{
	private final DataInputStream in;

	public ValueInputStream(final InputStream in)
	{
		this.in = new DataInputStream(in);
	}

	@Override
	public String readStringVal() throws IOException
	{
		final byte[] bytes = new byte[in.readInt()];
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
