/*
 * Fetches topics for one fixed request through whichever data source the holder currently exposes.
 */
package app.topics.fetch

import app.topics.data.TopicsRequest
import app.topics.data.TopicsResponse

class TopicsFetchLambda(
    holder: TopicsHolder, request: TopicsRequest
) {
    private val request = request
    private val holder = holder
    suspend operator fun invoke(): TopicsResponse = holder.dataSource.getTopics(request)
}
