// Stands in for androidx.privacysandbox.ads.adservices.topics GetTopicsRequest, GetTopicsResponse and
// Topic (obfuscated app.topics.data.TopicsRequest, TopicsResponse, TopicInfo).
package app.topics.data

class TopicsRequest(val adsSdkName: String = "")

class TopicsResponse(val topics: List<TopicInfo>)

class TopicInfo(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
