/*
 * Turns a TopicsRequest into a Topics API call and returns the result as a suspend value.
 * getTopics first builds the platform request through the overridable buildRequest, then bridges
 * TopicsManager's callback-based getTopics into a suspending call, and finally copies each
 * returned topic into a TopicInfo.
 */
package app.topics.data

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationOutcomeReceiver

abstract class TopicsDataSource(
    topicsManager: TopicsManager,
) {
    private val topicsManager: TopicsManager = topicsManager

    /**
     * Only the SDK name is copied into the platform request; subclasses override this to set other
     * builder fields.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest =
        GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()

    open suspend fun getTopics(inputData: TopicsRequest): TopicsResponse {
        val request: GetTopicsRequest = buildRequest(inputData)
        // Suspends until ContinuationOutcomeReceiver resumes continuation with the result or an error.
        return suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            // Runs the result callback directly on the calling thread
            val executor: Executor = Executor { it.run() }
            val callback: OutcomeReceiver<GetTopicsResponse, Exception> = ContinuationOutcomeReceiver(continuation)
            topicsManager.getTopics(request, executor, callback)
        }.topics.map {
            // Topics are mapped one-to-one in the order returned, so an empty platform result
            // gives a TopicsResponse with an empty list.
            TopicInfo(
                taxonomyVersion = it.taxonomyVersion,
                modelVersion = it.modelVersion,
                topicId = it.topicId
            )
        }.let(::TopicsResponse)
    }
}
