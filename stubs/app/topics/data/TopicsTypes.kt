// Stands in for androidx.privacysandbox.ads.adservices.topics GetTopicsRequest, GetTopicsResponse and Topic.
package app.topics.data

class TopicsRequest(val adsSdkName: String = "")

class TopicsResponse(val topics: List<TopicInfo>)

class TopicInfo(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
