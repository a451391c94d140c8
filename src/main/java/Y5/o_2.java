package Y5;

/**
 * Declares no members of its own beyond its kotlin.Function supertype.
 */
public abstract interface o_2 extends kotlin.Function
{
}
