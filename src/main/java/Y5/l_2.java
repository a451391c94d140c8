/*
 * Function interface whose one method, h, maps one Object to another.
 */
package Y5;

public abstract interface l_2 extends kotlin.Function
{
	Object h(Object object);
}
