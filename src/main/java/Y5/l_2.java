package Y5;

/**
 * Its only member is h, which takes one Object and returns one.
 */
public abstract interface l_2 extends O5.a_2
{
	Object h(Object object);
}
