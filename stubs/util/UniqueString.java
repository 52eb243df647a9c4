// Stand-in for the TLA+ tools' type of this name (tla2tools is served by no registry); not the real one.
package util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UniqueString
{
	private static final Map<String, UniqueString> interned = new ConcurrentHashMap<>();

	private final String text;

	private UniqueString(final String text)
	{
		this.text = text;
	}

	public static UniqueString uniqueStringOf(final String text)
	{
		return interned.computeIfAbsent(text, UniqueString::new);
	}

	@Override
	public String toString()
	{
		return text;
	}
}
