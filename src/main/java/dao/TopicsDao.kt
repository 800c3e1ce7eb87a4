package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.TopicEntity

/** The community topic groups stored from the topic list. */
@Dao
interface TopicsDao {

    @Query("SELECT * FROM topics WHERE topic_id = :topicId")
    fun getTopic(topicId: Int): TopicEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(topic: TopicEntity)

    @Query("DELETE FROM topics")
    fun deleteAll()
}
