// Stand-in for Aria (old API): the task entity type named by the scheduler listener's generics; nothing reads it.
package com.arialyy.aria.core.inf;

public abstract class AbsNormalEntity {
}
