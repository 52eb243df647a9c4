// Stand-in for the TLA+ tools' type of this name (tla2tools is served by no registry); not the real one.
package tlc2.value;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ValueOutputStream implements IValueOutputStream
{
	private final DataOutputStream out;

	public ValueOutputStream(final OutputStream out)
	{
		this.out = new DataOutputStream(out);
	}

	@Override
	public void writeStringVal(final String s) throws IOException
	{
		final byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		out.writeInt(bytes.length);
		out.write(bytes);
	}
}
