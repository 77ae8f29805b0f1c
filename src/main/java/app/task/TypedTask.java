/*
 * Task that reports an integer type code, which TaskRunnerCustomRules uses to choose its
 * scheduling rule.
 */
package app.task;

public interface TypedTask extends Task
{
   int getType();
}
