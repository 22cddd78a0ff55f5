/*
 * Navigation into the quiz wizard for a given quiz and group.
 */
package com.lanvovia.anyevent.modules.quiz.presentation;

import android.support.annotation.NonNull;

public interface QuizModuleRouter  {

    void navigateToQuizView(@NonNull String quizId,String groupId);

}
