package dao

import androidx.lifecycle.LiveData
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

    /** The stored topic groups, the topic list's cache when offline. */
    @Query("SELECT * FROM topics")
    fun getAll(): List<TopicEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(topic: TopicEntity)

    /** The topic's membership (1 joined, 0 not), following the table; null for a topic not stored. */
    @Query("SELECT topic FROM topics WHERE topic_id = :topicId")
    fun getMemberStatus(topicId: Int): LiveData<Int?>

    @Query("UPDATE topics SET topic = :member WHERE topic_id = :topicId")
    fun updateMembership(topicId: Int, member: Int)

    @Query("DELETE FROM topics")
    fun deleteAll()
}
