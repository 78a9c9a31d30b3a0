/*
 * Reports whether submitting an answer succeeded or failed, without details.
 */
package com.lanberio.callback;

/**
 * 答题结果
 */
public interface AnswerCallback {
    void answerSuccess();

    void answerFial();
}
