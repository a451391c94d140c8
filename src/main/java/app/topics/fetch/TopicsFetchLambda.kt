package app.topics.fetch

import app.topics.data.TopicsRequest
import app.topics.data.TopicsResponse

class TopicsFetchLambda(
    appReference: TopicsHolder, requestPayload: TopicsRequest
) {
    private val payload = requestPayload
    private val dataActor = appReference
    /**
     * Every call repeats the request with the same payload; nothing is cached here.
     */
    suspend operator fun invoke(): TopicsResponse = dataActor.dataSource.getTopics(payload)
}
