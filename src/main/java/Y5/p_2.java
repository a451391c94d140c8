/*
 * Function interface whose one method, g, takes two Objects and returns one.
 */
package Y5;

public abstract interface p_2 extends kotlin.Function
{
	Object g(Object object, Object object1);
}
