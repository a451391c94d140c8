package Z0;

public final class c_2
{
	public final String key;
	public final Long value;

	/**
	 * The key must be non-null, because equals and hashCode call methods on key without checking it.
	 */
	public c_2(long value, String key)
	{
		this.key = key;
		this.value = value;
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
		if (!this.key.equals(other.key)) {
			return false;
		}
		if (this.value != null) {
			return this.value.equals(other.value);
		}
		return other.value == null;
	}

	@Override
	public final int hashCode()
	{
		int i = 31 * this.key.hashCode();
		Long value = this.value;
		return i + (value != null ? value.hashCode() : 0);
	}
}
