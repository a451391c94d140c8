package Z0;

public final class c_2
{
	public final String a;
	public final Long b;

	/**
	 * The key must be non-null, because equals and hashCode call methods on a without checking it.
	 */
	public c_2(long value, String key)
	{
		this.a = key;
		this.b = value;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (this == o) {
			return true;
		}
		if (!(o instanceof c_2)) {
			return false;
		}
		c_2 other = (c_2) o;
		if (!this.a.equals(other.a)) {
			return false;
		}
		if (this.b != null) {
			return this.b.equals(other.b);
		}
		return other.b == null;
	}

	@Override
	public final int hashCode()
	{
		int i = 31 * this.a.hashCode();
		Long value = this.b;
		return i + (value != null ? value.hashCode() : 0);
	}
}
