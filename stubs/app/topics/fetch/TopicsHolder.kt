// Stands in for the privacy-sandbox topics manager holder.
package app.topics.fetch

import app.topics.data.TopicsDataSource

class TopicsHolder(val dataSource: TopicsDataSource)
