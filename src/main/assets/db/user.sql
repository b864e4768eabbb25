-- The user database (filesDir/user.db), attached to the recipe database as user_db.
CREATE TABLE user_favourite_recipes (recipeid INTEGER);
