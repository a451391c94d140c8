package Y5;

/**
 * Its only member is e, which takes a k6.c_2 and two Objects.
 */
public abstract interface q_2 extends kotlin.Function
{
	Object e(k6.c_2 token, Object first, Object second);
}
