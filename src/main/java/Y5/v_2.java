package Y5;

/**
 * Declares no members of its own beyond its O5.a_2 supertype.
 */
public abstract interface v_2 extends O5.a_2
{
}
