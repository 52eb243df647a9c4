// Stand-in for the TLA+ tools' type of this name (tla2tools is served by no registry); not the real one.
package tlc2.value.impl;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import tla2sany.semantic.SemanticNode;
import tlc2.tool.TLCState;
import tlc2.tool.coverage.CostModel;
import tlc2.value.IMVPerm;
import tlc2.value.IValue;
import tlc2.value.IValueOutputStream;

/** The base of TLC's values: what a value cannot know of itself throws UnsupportedOperationException. */
public abstract class Value implements IValue, Cloneable
{
	private CostModel cm;
	private SemanticNode source;
	private Object data;

	private UnsupportedOperationException unsupported(final String method)
	{
		return new UnsupportedOperationException(method + " is not supported by " + getClass().getName());
	}

	public CostModel getCostModel()
	{
		return cm;
	}

	public IValue setCostModel(final CostModel cm)
	{
		this.cm = cm;
		return this;
	}

	public SemanticNode getSource()
	{
		return source;
	}

	public void setSource(final SemanticNode source)
	{
		this.source = source;
	}

	public boolean hasSource()
	{
		return source != null;
	}

	public Object getData()
	{
		return data;
	}

	public Object setData(final Object data)
	{
		final Object previous = this.data;
		this.data = data;
		return previous;
	}

	public boolean hasData()
	{
		return data != null;
	}

	public void deepNormalize()
	{
	}

	public IValue initialize()
	{
		deepNormalize();
		fingerPrint(0L);
		return this;
	}

	public Value toSetEnum()
	{
		return null;
	}

	public Value toFcnRcd()
	{
		return null;
	}

	public Value toRcd()
	{
		return null;
	}

	public Value toTuple()
	{
		return null;
	}

	public TLCState toState()
	{
		return null;
	}

	public boolean isAtom()
	{
		return false;
	}

	public boolean mutates()
	{
		return true;
	}

	@Override
	public String toString()
	{
		return toString(new StringBuffer(), 0, true).toString();
	}

	public String toUnquotedString()
	{
		return toString();
	}

	public String getTypeString()
	{
		return getClass().getSimpleName() + ": " + getKindString();
	}

	public TLCVariable toTLCVariable(final TLCVariable variable, final Random rng)
	{
		variable.setType(getTypeString());
		variable.setValue(toString());
		return variable;
	}

	public List<TLCVariable> getTLCVariables(final TLCVariable src, final Random rng)
	{
		return Collections.emptyList();
	}

	@Override
	public Object clone()
	{
		try {
			return super.clone();
		} catch (final CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * In TLC, Value gives no body for methods such as getKind and member, and each value class
	 * must define them. This stub gives every such method a body that throws
	 * UnsupportedOperationException, so a missing override still compiles and fails only when it
	 * is called.
	 */
	public byte getKind()
	{
		throw unsupported("getKind");
	}

	public String getKindString()
	{
		throw unsupported("getKindString");
	}

	public boolean member(final Value elem)
	{
		throw unsupported("member");
	}

	public Value takeExcept(final ValueExcept ex)
	{
		throw unsupported("takeExcept");
	}

	public Value takeExcept(final ValueExcept[] exs)
	{
		throw unsupported("takeExcept");
	}

	public Value normalize()
	{
		throw unsupported("normalize");
	}

	public boolean isNormalized()
	{
		throw unsupported("isNormalized");
	}

	public int compareTo(final Object obj)
	{
		throw unsupported("compareTo");
	}

	public long fingerPrint(final long fp)
	{
		throw unsupported("fingerPrint");
	}

	public IValue permute(final IMVPerm perm)
	{
		throw unsupported("permute");
	}

	public boolean isFinite()
	{
		throw unsupported("isFinite");
	}

	public int size()
	{
		throw unsupported("size");
	}

	public boolean isDefined()
	{
		throw unsupported("isDefined");
	}

	public IValue deepCopy()
	{
		throw unsupported("deepCopy");
	}

	public StringBuffer toString(final StringBuffer sb, final int offset, final boolean swap)
	{
		throw unsupported("toString");
	}

	public void write(final IValueOutputStream out)
	{
		throw unsupported("write");
	}
}
