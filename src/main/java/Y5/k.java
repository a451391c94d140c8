package Y5;

/**
 * Declares no members of its own beyond its O5.a_2 supertype.
 */
public abstract interface k extends O5.a_2
{
}
