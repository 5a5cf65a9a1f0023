{"language":[{"id":"1","language":"English","verse_url":"verse_en.json"}]}
