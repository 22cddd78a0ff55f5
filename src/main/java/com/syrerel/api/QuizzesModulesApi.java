package com.syrerel.api;

import com.syrerel.api.models.NewQuizResult;
import com.syrerel.api.models.QuizAnswerList;
import com.syrerel.api.models.QuizList;
import com.syrerel.api.models.QuizQuestionList;
import com.syrerel.api.models.QuizResultList;
import com.syrerel.api.models.QuizResultWithAnswers;
import com.syrerel.api.models.UUIDList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Results share one v2 path: GET pages through QuizResult objects, and POST submits a
 * NewQuizResult and returns a QuizResultWithAnswers. Answers and results use v2 while questions
 * and quizzes use v1, so each path carries its own version. Deleted question IDs come back as a
 * UUIDList. To refresh questions for a window, call getQuizQuestionsList and
 * getDeletedQuizQuestionsList with the same syncFrom and syncTo bounds on last_modified. Keep
 * changes from the first and drop the IDs from the second. getQuizzezList takes only cursor and
 * pageSize, so it has no incremental form and each refresh walks every page. Pass null for the
 * first cursor, then the cursor from the previous response. With pageSize 10 and 25 quizzes, that
 * takes three requests returning 10, 10 and 5. Null query values are left out of the URL, and a
 * null conference or module makes Retrofit throw IllegalArgumentException.
 */
public interface QuizzesModulesApi {
  /**
   * Get Deleted Quiz Questions List
   * Request list of deleted quiz questions IDs.
   * @param conference (required)
   * @param module (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;UUIDList&gt;
   */
  @GET("v1/conferences/{conference}/quizmodules/{module}/questions/deleted/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<UUIDList> getDeletedQuizQuestionsList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Quiz Answer List
   * Get list of QuizAnswer objects.
   * @param conference (required)
   * @param module (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;QuizAnswerList&gt;
   */
  @GET("v2/conferences/{conference}/quizmodules/{module}/answers/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<QuizAnswerList> getQuizAnswerList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Quiz Questions List
   * Request list of quiz questions as paginated collection.
   * @param conference (required)
   * @param module (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;QuizQuestionList&gt;
   */
  @GET("v1/conferences/{conference}/quizmodules/{module}/questions/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<QuizQuestionList> getQuizQuestionsList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Quiz Result List
   * Request list of QuizResult objects as paginated collection.
   * @param conference (required)
   * @param module (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;QuizResultList&gt;
   */
  @GET("v2/conferences/{conference}/quizmodules/{module}/results/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<QuizResultList> getQuizResultList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Quizzes List
   * Request list of quizzes as paginated collection.
   * @param conference (required)
   * @param module (required)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @return Call&lt;QuizList&gt;
   */
  @GET("v1/conferences/{conference}/quizmodules/{module}/quizzes/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<QuizList> getQuizzezList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize
  );
  
  /**
   * Submit Quiz Results
   * Submit new quiz result.
   * @param conference (required)
   * @param module (required)
   * @param newQuizResult New QuizResult object. (required)
   * @return Call&lt;QuizResultWithAnswers&gt;
   */
  @POST("v2/conferences/{conference}/quizmodules/{module}/results/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<QuizResultWithAnswers> submitQuizResults(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Body NewQuizResult newQuizResult
  );

}
