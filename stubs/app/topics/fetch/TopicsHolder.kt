// Stands in for the privacy-sandbox topics manager holder (app.topics.fetch.TopicsHolder).
package app.topics.fetch

import app.topics.data.TopicsDataSource

class TopicsHolder(val dataSource: TopicsDataSource)
