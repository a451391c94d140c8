/*
 * Function interface whose one method, a, takes nothing and returns Object.
 */
package Y5;

public abstract interface a_2 extends kotlin.Function
{
	public abstract Object a();
}
