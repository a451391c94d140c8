// Stands in for the coroutine exception-handler marker (obfuscated Q5.g_2) that handlers.UncaughtPreHandler implements.
package Q5;

public interface g_2 {
}
