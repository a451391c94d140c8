package Y5;

/**
 * Its only member is e, which takes a coroutines.Token and two Objects.
 */
public abstract interface q_2 extends kotlin.Function
{
	Object e(coroutines.Token token, Object first, Object second);
}
